package com.fenvabex.channels;

/**
 * The feature switches of assets/game_switch.json; this channel's file sets none.
 */
public class ChannelsFeature {
}
