package com.evtatec.nebo.cpp;

@SuppressWarnings("all")
public final class R {}
