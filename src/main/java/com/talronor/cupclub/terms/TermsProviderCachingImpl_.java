/*
 * Annotation-built singleton subclass that wires in the caching provider's dependencies.
 * getInstance_ creates the one instance on first call from the application context, injects the
 * service and data manager, and only then builds the shared network observable.
 */
package com.talronor.cupclub.terms;

import android.content.Context;

import com.talronor.cupclub.data.realm.RealmDataManager_;
import com.talronor.proxyapi.IntegrationService_;

import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TermsProviderCachingImpl_
    extends TermsProviderCachingImpl {
  private Context context_;

  private TermsProviderCachingImpl_(Context context) {
    context_ = context;
  }

  private static TermsProviderCachingImpl_ instance_;

  public static TermsProviderCachingImpl_ getInstance_(Context context) {
    if (instance_ == null) {
      // The current view-change notifier is cleared while the bean is built and restored
      // afterwards.
      OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(null);
      instance_ = new TermsProviderCachingImpl_(context.getApplicationContext());
      instance_.init_();
      OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }
    return instance_;
  }

  private void init_() {
    integrationService = IntegrationService_.getInstance_(context_);
    realmDataManager = RealmDataManager_.getInstance_(context_);
    initSyncObservable();
  }

}
