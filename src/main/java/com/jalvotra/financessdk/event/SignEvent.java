package com.jalvotra.financessdk.event;

/**
 * Posted when the user has signed in for the day, so the recommend page refreshes when next shown.
 */
public class SignEvent {
}
