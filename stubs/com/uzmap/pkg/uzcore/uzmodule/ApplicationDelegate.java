// Stand-in for the hybrid-app engine's application delegate base class.
package com.uzmap.pkg.uzcore.uzmodule;

public class ApplicationDelegate {
}
