/*
 * An empty bean class with no fields, methods or state.
 */
package com.talronor.cupclub.challenges.details;

import org.androidannotations.annotations.EBean;

@EBean
public class DetailsGameManager {
}
