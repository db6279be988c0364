/*
 * Creates a RewardsPresenter tied to a Context. Construction and rebind both store the context and
 * inject a caching ProfileProvider built from it, and each getInstance_ call returns a new
 * presenter.
 */
package com.talronor.cupclub.rewards;

import android.content.Context;

import com.talronor.cupclub.profile.ProfileProviderCachingImpl_;

public final class RewardsPresenter_ extends RewardsPresenter {
  
  
  private Context context_;
  
  private RewardsPresenter_(Context context) {
    context_ = context;
    init_();
  }
  
  public static RewardsPresenter_ getInstance_(Context context) {
    return new RewardsPresenter_(context);
  }
  
  private void init_() {
    profileProvider = ProfileProviderCachingImpl_.getInstance_(context_);
  }
  
  public void rebind(Context context) {
    context_ = context;
    init_();
  }
  
}
