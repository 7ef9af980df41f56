/*
 * Stand-in for the host app platform's event (com.weltetia.cleanmvp.common.BaseEvent): its type.
 */
package com.weltetia.cleanmvp.common;

public class BaseEvent {

    private final String type;

    public BaseEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
