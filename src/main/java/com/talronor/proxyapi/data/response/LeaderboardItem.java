/*
 * Holds a leaderboard row that is filled from outside, since the class declares no constructor or
 * setter.
 */
package com.talronor.proxyapi.data.response;

/**
 * One leaderboard row. avatar is an image URL. The natural order is by position, best first.
 */
public class LeaderboardItem implements Comparable<LeaderboardItem> {

    private String name;
    private String avatar;
    private String region;
    /**
     * Boxed, so a missing value stays null, and unboxing the result of getPoints() then throws
     * NullPointerException.
     */
    private Integer points;
    private int position;
    private String desc;
    private String createdAt;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRegion() {
        return region;
    }

    public Integer getPoints() {
        return points;
    }

    public int getPosition() {
        return position;
    }

    public String getDesc() {
        return desc;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    @Override
    public int compareTo(LeaderboardItem other) {
        // Lower position first, so position 1 sorts before 3; Integer.compare avoids the overflow
        // a subtraction could hit.
        return Integer.compare(position, other.position);
    }
}
