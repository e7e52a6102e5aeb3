// Minecraft stand-in: Camel.
package net.minecraft;

public class class_7689 extends class_1309 {
}
