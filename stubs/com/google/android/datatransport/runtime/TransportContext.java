// Stand-in for the data-transport transport context.
package com.google.android.datatransport.runtime;

public class TransportContext {
}
