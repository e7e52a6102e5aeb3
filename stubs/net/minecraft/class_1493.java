// Minecraft stand-in: Wolf.
package net.minecraft;

public class class_1493 extends class_1309 {
}
