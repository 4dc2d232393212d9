// Stand-in for NeoForge 21.1 (host): not the real class.
package net.neoforged.neoforge.common.util;

public enum TriState {
    TRUE,
    FALSE,
    DEFAULT
}
