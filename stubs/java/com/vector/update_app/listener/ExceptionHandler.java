// Stand-in for the update_app library by Vector (com.vector.update_app, not served by any registry): called members only.
package com.vector.update_app.listener;

public interface ExceptionHandler {
    void onException(Exception e);
}
