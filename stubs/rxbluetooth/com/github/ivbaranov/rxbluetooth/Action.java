// Small replacement for the rxbluetooth library (RxJava 1 flavour), which no registry serves;
// written from its callers (RxBtHelper). Predicates for the state observables.
package com.github.ivbaranov.rxbluetooth;

import rx.functions.Func1;

public final class Action {

    private Action() {
    }

    public static Func1<Integer, Boolean> isEqualTo(final int state) {
        return value -> value != null && value == state;
    }
}
