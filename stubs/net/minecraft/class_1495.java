// Minecraft stand-in: Donkey.
package net.minecraft;

public class class_1495 extends class_1309 {
}
