// Part of the replacement for the networking library (see AndroidNetworking).
package com.androidnetworking.common;

public enum Priority {
    HIGH
}
