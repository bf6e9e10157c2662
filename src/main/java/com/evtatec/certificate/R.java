package com.evtatec.certificate;

public final class R {

}
