/*
 * CarolAdapter reads both public fields for each row; a null image fails when it is unboxed there.
 */
package app.carols.items;

/**
 * One row of the carol list: its title and the id of its image drawable.
 */
public class CarolItem {
    public String title;
    public Integer image;

    public CarolItem(String title, Integer image) {
        this.title = title;
        this.image = image;
    }
}
