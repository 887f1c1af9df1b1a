/*
 * Callback contract that hands an implementer a changed integer index.
 */
package cn.com.elrotor.mobile.xhnnews.favorite;

public interface ShoucangInterface {
    void onIndexChanged(int index);
}
