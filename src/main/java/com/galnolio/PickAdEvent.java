/*
 * Event object carrying a single public flag, isMoneyFirst, set by its constructor.
 */
package com.galnolio;

public class PickAdEvent
{
    public boolean isMoneyFirst;

    public PickAdEvent(boolean isMoneyFirst)
    {
        this.isMoneyFirst = isMoneyFirst;
    }
}
