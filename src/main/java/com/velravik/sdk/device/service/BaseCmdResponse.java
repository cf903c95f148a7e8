/*
 * Empty base type that gives the command response beans one shared supertype.
 */
package com.velravik.sdk.device.service;

public class BaseCmdResponse {
}
