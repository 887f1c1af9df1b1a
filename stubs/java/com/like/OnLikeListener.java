// Stand-in for com.like.OnLikeListener (LikeButton by jd-alexander, served by no registry): called members only.
package com.like;

public interface OnLikeListener {
    void liked(LikeButton likeButton);

    void unLiked(LikeButton likeButton);
}
