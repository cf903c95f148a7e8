// Stand-in for the player library's local file source (com.velravik.player.entity.LocalRecord); type only.
package com.velravik.player.entity;

public class LocalRecord {
}
