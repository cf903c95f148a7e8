// Stand-in for the player library's record callback (com.velravik.player.content.RecordCallback); type only.
package com.velravik.player.content;

public interface RecordCallback {
}
