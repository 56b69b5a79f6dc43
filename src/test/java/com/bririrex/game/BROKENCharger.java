package com.bririrex.game;

/**
 * Found by name for the test channel "broken", but no charger.
 */
public class BROKENCharger {
}
