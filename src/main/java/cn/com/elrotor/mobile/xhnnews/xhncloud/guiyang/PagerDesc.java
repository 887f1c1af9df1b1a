package cn.com.elrotor.mobile.xhnnews.xhncloud.guiyang;

/**
 * The getters and setters for start and end are crossed: getStart returns end, and getEnd returns
 * start. left and right are taken by the constructor and stored.
 */
public class PagerDesc {

    private int start;
    private int end;
    private int left;
    private int right;

    public PagerDesc(int start, int left, int right, int end) {
        this.start = start;
        this.left = left;
        this.right = right;
        this.end = end;
    }

    public int getStart() {
        return end;
    }

    public void setStart(int start) {
        this.end = start;
    }

    public int getEnd() {
        return start;
    }

    public void setEnd(int end) {
        this.start = end;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int right) {
        this.right = right;
    }
}
