/*
 * Plain carrier for the outcome of a registration: a success flag, a message, a token and the
 * phone number, with getters and setters and no logic. Fields stay null or false until they are
 * set.
 */
package cn.com.elrotor.loginutil.event;

public class RegisterEvent {
    private boolean success;
    private String message;
    private String token;
    private String phone;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getToken() {
        return token;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
