/*
 * Builds a RewardsAdapter from a Context. Construction and rebind both store the context, inject a
 * Glide image manager built from it, then call initAdapter, which resets the reward list to an
 * empty one.
 */
package com.talronor.cupclub.rewards;

import android.content.Context;

import com.talronor.cupclub.images.GlideImageManager_;

public final class RewardsAdapter_ extends RewardsAdapter {
  
  
  private Context context_;
  
  private RewardsAdapter_(Context context) {
    context_ = context;
    init_();
  }
  
  public static RewardsAdapter_ getInstance_(Context context) {
    return new RewardsAdapter_(context);
  }
  
  private void init_() {
    imageManager = GlideImageManager_.getInstance_(context_);
    initAdapter();
  }
  
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
  
}
