/* Stand-in: the smart-POS terminal service interface (a device), with only the members the driver calls. */
package com.ums.upos.uapi.card.cpu;

/** A command APDU and its response. */
public class a {
    private byte cla, ins, p1, p2, sw1, sw2;
    private int lc, le, outSize, outLen;
    private byte[] dataIn = new byte[0], dataOut = new byte[0];

    public void d(byte cla) { this.cla = cla; }
    public void c(byte ins) { this.ins = ins; }
    public void a(byte p1) { this.p1 = p1; }
    public void b(byte p2) { this.p2 = p2; }
    public void b(int le) { this.le = le; }
    public void a(int lc) { this.lc = lc; }
    public void a(byte[] dataIn) { this.dataIn = dataIn; }
    public void e(byte sw1) { this.sw1 = sw1; }
    public void f(byte sw2) { this.sw2 = sw2; }
    public void c(int outSize) { this.outSize = outSize; }
    public void b(byte[] dataOut) { this.dataOut = dataOut; }

    /** response length */
    public int c() { return outLen; }
    /** response data */
    public byte[] d() { return dataOut; }
    public byte a() { return sw1; }
    public byte b() { return sw2; }

    public byte getCla() { return cla; }
    public byte getIns() { return ins; }
    public byte[] getDataIn() { return dataIn; }
    public int getLc() { return lc; }

    /** sets the response: data and status word */
    public void setResponse(byte[] data, byte sw1, byte sw2) {
        outLen = Math.min(data.length, Math.min(outSize, dataOut.length));
        System.arraycopy(data, 0, dataOut, 0, outLen);
        this.sw1 = sw1;
        this.sw2 = sw2;
    }
}
