// Stand-in for the player library's window keys (com.velravik.player.content.UniqueId).
package com.velravik.player.content;

public abstract class UniqueId {
    private final String id;

    protected UniqueId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && id != null && id.equals(((UniqueId) o).id);
    }

    @Override
    public int hashCode() {
        return id == null ? 0 : id.hashCode();
    }

    public static class DeviceId extends UniqueId {
        public DeviceId(String deviceId) {
            super(deviceId);
        }
    }
}
