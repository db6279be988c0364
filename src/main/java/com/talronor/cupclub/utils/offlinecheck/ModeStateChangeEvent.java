/*
 * EventBus payload wrapping the state map; isInAirPlane returns true when any tracked state,
 * airplane mode or missing operator, is true.
 */
package com.talronor.cupclub.utils.offlinecheck;

import java.util.HashMap;

public class ModeStateChangeEvent {
    private HashMap<String, Boolean> stateMap;

    public ModeStateChangeEvent(HashMap<String, Boolean> stateMap) {
        this.stateMap = stateMap;
    }

    public HashMap<String, Boolean> getStateMap() {
        return stateMap;
    }

    public boolean isInAirPlane() {
        return stateMap.containsValue(true);
    }
}
