/*
 * Maps lowercase type names to avatar sources. toString gives back that name, and fromString
 * matches it ignoring case, returning null when no constant matches, including for a null name.
 */
package com.talronor.cupclub.challenges;

public enum AvatarType {
    DEFAULT("default"), FACEBOOK("facebook");

    private String typeName;

    AvatarType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }

    public static AvatarType fromString(String name) {
        for (AvatarType avatarType : AvatarType.values()) {
            if (avatarType.toString().equalsIgnoreCase(name)) {
                return avatarType;
            }
        }

        return null;
    }
}
