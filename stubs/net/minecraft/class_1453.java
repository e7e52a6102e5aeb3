// Minecraft stand-in: Parrot.
package net.minecraft;

public class class_1453 extends class_1309 {
}
