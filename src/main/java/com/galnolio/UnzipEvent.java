/*
 * Event type with no behaviour; its only member is the public int dummy.
 */
package com.galnolio;

public class UnzipEvent
{
    public int dummy;
}
