package com.galmerix.selfiephotoeditor.Dagwood;

/**
 * Companion keeps a field of this type; no member of it is called.
 */
public class Deschutes {
}
