/*
 * Event with no fields; only its type carries meaning, and the name ties it to a new app version.
 */
package cn.com.elrotor.mobile.common.router.versionupdate;

public class NewVersionEvent {
}
