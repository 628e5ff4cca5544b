/*
 * Converts between primitive values and bytes. It allocates direct NIO buffers in the platform's
 * native byte order and writes and reads shorts and ints big-endian through streams or arrays,
 * with little-endian write variants. It also packs a long into two ints and turns float arrays
 * into byte arrays. toBytes picks the big- or little-endian int writer from
 * ByteOrder.nativeOrder(), so its bytes match what a native-order FloatBuffer holds. The
 * fillBuffer methods repeat a pattern into a buffer and then rewind it to position 0 so it can be
 * read at once.
 */
package com.melverio.game.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

public class ByteUtil {

	public static FloatBuffer floatBuffer(int cap) {
		// cap counts floats at 4 bytes each, so the view's capacity equals cap. The order is set
		// before asFloatBuffer because a view takes the byte buffer's order at the moment it is
		// created.
		ByteBuffer vbb = ByteBuffer.allocateDirect(cap * 4);
		ByteOrder order = ByteOrder.nativeOrder();
		vbb.order(order);
		FloatBuffer fb = vbb.asFloatBuffer();
		return fb;
	}
	public static FloatBuffer asFloatBuffer(ByteBuffer bb) {
		ByteOrder order = ByteOrder.nativeOrder();
		// This changes the order of the caller's own buffer. The view gets native order only
		// because it is created after this call.
		bb.order(order);
		FloatBuffer fb = bb.asFloatBuffer();
		return fb;
	}

	public static IntBuffer intBuffer(int cap) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(cap * 4);
		vbb.order(ByteOrder.nativeOrder());
		IntBuffer fb = vbb.asIntBuffer();
		return fb;
	}
	public static IntBuffer asIntBuffer(ByteBuffer bb) {
		ByteOrder order = ByteOrder.nativeOrder();
		bb.order(order);
		IntBuffer fb = bb.asIntBuffer();
		return fb;
	}
	
	public static ShortBuffer shortBuffer(int cap) {
		// Each short takes 2 bytes.
		ByteBuffer vbb = ByteBuffer.allocateDirect(cap * 2);
		vbb.order(ByteOrder.nativeOrder());
		ShortBuffer fb = vbb.asShortBuffer();
		return fb;
	}
	public static ShortBuffer asShortBuffer(ByteBuffer bb) {
		ByteOrder order = ByteOrder.nativeOrder();
		bb.order(order);
		ShortBuffer fb = bb.asShortBuffer();
		return fb;
	}

	public static ByteBuffer byteBuffer(int cap) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(cap);
		vbb.order(ByteOrder.nativeOrder());
		return vbb;
	}
	
	
	

	public static void testInt(int x) {
		byte[] tmp = new byte[4];
		writeInt(x, tmp);
		int y = readInt(tmp);
		if (x != y) {
			throw new RuntimeException("" + x);
		}
	}

	public static void testShort(short x) {
		// Only the first two bytes of tmp are written and read.
		byte[] tmp = new byte[4];
		writeShort(x, tmp);
		short y = readShort(tmp);
		if (x != y) {
			throw new RuntimeException("" + x);
		}
	}

	public static void writeShort(short s, OutputStream os) throws IOException {
		// The high byte goes first, so s = 0x1234 writes 0x12 then 0x34. os.write keeps only the
		// low 8 bits of its argument.
		os.write((byte) (s >> 8));
		os.write((byte) s);
	}

	public static short readShort(InputStream is) throws IOException {
		// Masking with 0xFF turns each byte into 0..255 before combining, and the final cast to
		// short restores the sign, so bytes 0xFF,0xFE give -2. A -1 from end of stream is masked
		// like any byte and becomes 0xFF.
		int s = is.read() & 0xFF;
		s = (s << 8) + (is.read() & 0xFF);
		return (short) s;
	}

	public static void writeShort(short s, byte[] b) {
		b[0] = (byte) (s >> 8);
		b[1] = (byte) s;
	}

	public static void writeShort(short s, byte[] b, int pos) {
		b[pos + 0] = (byte) (s >> 8);
		b[pos + 1] = (byte) s;
	}

	public static void writeShortLittleEnding(short s, byte[] b, int pos) {
		// The low byte goes first, the reverse of writeShort.
		b[pos + 0] = (byte) s;
		b[pos + 1] = (byte) (s >> 8);
	}
	public static short readShort(byte[] b) {
		int s = b[0] & 0xFF;
		s = (s << 8) + (b[1] & 0xFF);
		return (short) s;
	}

	public static void writeInt(int s, OutputStream os) throws IOException {
		os.write((byte) (s >> 24));
		os.write((byte) (s >> 16));
		os.write((byte) (s >> 8));
		os.write((byte) s);
	}

	public static int readInt(InputStream is) throws IOException {
		// The first byte shifted into bits 24..31 sets the sign bit directly, so no final cast is
		// needed. For example, bytes 0x80,0,0,0 give Integer.MIN_VALUE.
		int s = is.read() & 0xFF;
		s = s << 24;
		s += (is.read() & 0xFF) << 16;
		s += (is.read() & 0xFF) << 8;
		s += (is.read() & 0xFF);
		return s;
	}

	public static void writeInt(int s, byte[] b) {
		b[0] = (byte) (s >> 24);
		b[1] = (byte) (s >> 16);
		b[2] = (byte) (s >> 8);
		b[3] = (byte) s;
	}
	
	public static void writeInt(int x, byte[] buffer, int pos) {
		buffer[pos] = (byte) (x >> 24);
		buffer[pos + 1] = (byte) (x >> 16);
		buffer[pos + 2] = (byte) (x >> 8);
		buffer[pos + 3] = (byte) x;
	}

	public static void writeIntLittleEnding(int s, byte[] b, int pos) {
		// These are the same bytes as writeInt, stored in reverse, so 0x01020304 becomes 04 03 02
		// 01 from pos.
		b[pos + 3] = (byte) (s >> 24);
		b[pos + 2] = (byte) (s >> 16);
		b[pos + 1] = (byte) (s >> 8);
		b[pos] = (byte) s;
	}
	
	
	public static int readInt(byte[] b) {
		int s = b[0] & 0xFF;
		s = s << 24;
		s += (b[1] & 0xFF) << 16;
		s += (b[2] & 0xFF) << 8;
		s += (b[3] & 0xFF);
		return s;
	}

	public static long getLong(int[] data) {
		// data[0] is the high word. data[1] is masked to unsigned so a negative low word does not
		// subtract, e.g. {1, -1} gives 0x1FFFFFFFF.
		long res = ((long) data[0]) << 32;
		res += (data[1] & 0xFFFFFFFFl);
		return res;
	}
	
	public static void setLong(int[] data, long value) {
		// The unsigned shift takes the high word without sign fill, and the (int) cast keeps the
		// low 32 bits.
		data[0] = (int) (value >>> 32);
		data[1] = (int) (value);
	}

	
	public static byte[] toBytes(float[] data){
		return toBytes(data, 0, data.length);
	}
	
	public static byte[] toBytes(float[] data, int cnt){
		return toBytes(data, 0, cnt);
	}

	public static byte[] toBytes(float[] data, int begin, int cnt){
		// The output holds exactly cnt floats read from begin, so begin + cnt must not pass
		// data.length.
		byte[] buffer = new byte[cnt*4];
		ByteOrder order = ByteOrder.nativeOrder();
		int pos = 0;
		int end = begin + cnt;
		// The writer follows native order so the bytes can be wrapped in a native-order
		// FloatBuffer and read back as the same floats.
		if(order == ByteOrder.BIG_ENDIAN){
			for (int i = begin; i < end; i++) {
				writeInt(Float.floatToIntBits(data[i]), buffer, pos);
				pos += 4;
			}
		}else{
			for (int i = begin; i < end; i++) {
				writeIntLittleEnding(Float.floatToIntBits(data[i]), buffer, pos);
				pos += 4;
			}
		}

		return buffer;
	}
	
	public static void fillBuffer(ShortBuffer buffer, short[] data, int count){
		for(int i = 0; i < count; i++){
			// This appends the whole array count times, so the buffer needs room for count *
			// data.length shorts or put throws BufferOverflowException.
			buffer.put(data);
		}
		// This rewinds the buffer for reading and leaves its limit unchanged.
		buffer.position(0);
	}
	
	public static void fillBuffer(ShortBuffer buffer, short[] data, int count, int delta){
		// Each copy is shifted by a further delta. For example, data {0,1,2} with count 2 and
		// delta 3 gives 0,1,2,3,4,5. Sums past 32767 wrap when cast to short.
		short move = 0;
		final int length = data.length;
		for(int i = 0; i < count; i++){
			for(int k = 0; k < length; k++){
				buffer.put((short)(data[k] + move));
			}
			move += delta;
		}
		buffer.position(0);
	}
	public static void fillBuffer(ShortBuffer buffer, short[] data, int begin, int length, int count, int delta){
		short move = 0;
		// This copies only data[begin .. begin+length) on each pass.
		final int end = begin + length;
		for(int i = 0; i < count; i++){
			for(int k = begin; k < end; k++){
				buffer.put((short)(data[k] + move));
			}
			move += delta;
		}
		buffer.position(0);
	}
	
	public static void fillBuffer(FloatBuffer buffer, float[] data, int count){
		for(int i = 0; i < count; i++){
			buffer.put(data);
		}
		buffer.position(0);
	}
	
	public static void fillBuffer(FloatBuffer buffer, float[] data, int begin, int length, int count){
		for(int i = 0; i < count; i++){
			// Each pass copies length floats starting at begin.
			buffer.put(data, begin, length);
		}
		buffer.position(0);
	}
}
