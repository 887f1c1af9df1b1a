/*
 * Login helper, obtained through the router, that loads an avatar into an ImageView, either sized
 * to a given width and height or from a URL.
 */
package cn.com.elrotor.mobile.common.router.loginutil;

import android.content.Context;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginService  extends IProvider {
    void loadAvatarResource(Context context, ImageView avatarImageView, int width, int height);

    void loadAvatarUrl(Context context,ImageView imageView, String url);
}
