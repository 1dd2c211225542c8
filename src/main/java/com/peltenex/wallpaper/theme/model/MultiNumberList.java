/*
 * Holds two number strings as public final fields, each set once in the constructor.
 */
package com.peltenex.wallpaper.theme.model;

public class MultiNumberList {
    public final String firstNumber;
    public final String secondNumber;

    public MultiNumberList(String firstNumber, String secondNumber) {
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }
}
