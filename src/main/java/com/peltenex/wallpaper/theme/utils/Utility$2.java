package com.peltenex.wallpaper.theme.utils;
