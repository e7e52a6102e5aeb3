// Minecraft stand-in: Bat.
package net.minecraft;

public class class_1420 extends class_1309 {
}
