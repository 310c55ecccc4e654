package com.brararia.colormixer.utils;

import android.util.Base64;

import java.nio.ByteBuffer;

public class StorageUtils {

	/**
	 * If you have a random number of floats you want to persist in shared
	 * preferences, these helpers may be useful. Otherwise use a sqlite db
	 * instead.
	 */
	public static String encodeFloatArray(float[] array) {
		// ByteBuffer defaults to big-endian, 4 bytes per value. For example, 3 floats make 12
		// bytes, which encode to 16 Base64 characters.
		ByteBuffer pb = ByteBuffer.allocate(array.length * 4);
		pb.asFloatBuffer().put(array);
		byte[] datablob = pb.array();
		// With the DEFAULT flag the encoder adds line terminators. Decoding with the same flag
		// accepts them.
		return Base64.encodeToString(datablob, Base64.DEFAULT);
	}

	public static float[] decodeFloatArray(String characterString) {
		byte[] decoded = Base64.decode(characterString, Base64.DEFAULT);
		ByteBuffer pb = ByteBuffer.wrap(decoded);
		// Trailing bytes short of a full 4-byte value are ignored. An empty string gives an empty
		// array.
		float[] array = new float[decoded.length / 4];
		pb.asFloatBuffer().get(array);
		return array;
	}

	public static String encodeIntArray(int[] array) {
		ByteBuffer pb = ByteBuffer.allocate(array.length * 4);
		pb.asIntBuffer().put(array);
		byte[] datablob = pb.array();
		return Base64.encodeToString(datablob, Base64.DEFAULT);
	}

	public static int[] decodeIntArray(String characterString) {
		byte[] decoded = Base64.decode(characterString, Base64.DEFAULT);
		ByteBuffer pb = ByteBuffer.wrap(decoded);
		int[] array = new int[decoded.length / 4];
		pb.asIntBuffer().get(array);
		return array;
	}
}
