package com.peltenex.wallpaper.theme.service;

import android.telecom.InCallService;

/**
 * The dialer's InCallService, which Telecom binds once the app holds the dialer role.
 */
public class ServiceCall extends InCallService {
}
