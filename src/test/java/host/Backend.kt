/*
 * Stores the given URL in the app.api.base.url system property.
 */
package host

/** Points the app's base-URL setting at the back-end stand-in on this machine. */
object Backend {
    fun point(baseUrl: String) {
        System.setProperty("app.api.base.url", baseUrl)
    }
}
