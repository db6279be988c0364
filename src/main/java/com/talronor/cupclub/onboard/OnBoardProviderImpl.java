/*
 * Singleton bean declaring no members; it only inherits the interface's constants.
 */
package com.talronor.cupclub.onboard;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class OnBoardProviderImpl implements OnBoardProvider {



}
