// Stand-in for the cloud purchase module's subscription states (com.velravik.cloud.pay.braintree.SubscribeType).
package com.velravik.cloud.pay.braintree;

public enum SubscribeType {
    NO_SUBSCRIBE(0), ACTIVE(1), PENDING(2), PAST_DUE(3), CANCELED(4), EXPIRED(5);

    private final int value;

    SubscribeType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static SubscribeType type(int cycleState) {
        for (SubscribeType t : values()) {
            if (t.value == cycleState) {
                return t;
            }
        }
        return NO_SUBSCRIBE;
    }
}
