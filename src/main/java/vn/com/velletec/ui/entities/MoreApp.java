package vn.com.velletec.ui.entities;

/**
 * The more-app server's answer: the store path of the app to promote.
 */
public class MoreApp {
    public String moreapp;
}
