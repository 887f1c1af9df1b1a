/*
 * Integer ids of data-binding variables, the kind of id that setVariable receives.
 */
package cn.com.elrotor.mobile.xhnmedia;

public class BR {
      public static final int all = 0;
      public static final int variableOne = 1;
      public static final int variableTwo = 2;
      public static final int viewModel = 4;
      public static final int recItem = 3;
}
