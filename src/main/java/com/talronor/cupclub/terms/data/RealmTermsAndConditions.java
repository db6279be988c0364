/*
 * Realm storage form of one terms-and-conditions record, with four string fields. Every
 * constructor, getter and convert goes through the realmGet$/realmSet$ accessors instead of the
 * fields, so a Realm-managed subclass can serve values from the database. convert turns a stored
 * record back into the response type that the rest of the app uses.
 */
package com.talronor.cupclub.terms.data;

import com.talronor.cupclub.data.realm.ConvertibleRealmObject;
import com.talronor.proxyapi.data.response.TermsAndConditions;

import io.realm.RealmObject;
import io.realm.RealmTermsAndConditionsRealmProxyInterface;

public class RealmTermsAndConditions extends RealmObject
    implements ConvertibleRealmObject<TermsAndConditions>, RealmTermsAndConditionsRealmProxyInterface {
  private String title;
  private String content;
  private String createdAt;
  private String updatedAt;

  /**
   * Realm needs a public no-argument constructor to create the instances it reads.
   */
  public RealmTermsAndConditions() {
  }

  public RealmTermsAndConditions(String title, String content, String createdAt, String updatedAt) {
    realmSet$title(title);
    realmSet$content(content);
    realmSet$createdAt(createdAt);
    realmSet$updatedAt(updatedAt);
  }

  /**
   * Copies all four fields from a response object, the reverse of convert.
   */
  public RealmTermsAndConditions(TermsAndConditions termsAndConditions) {
    realmSet$title(termsAndConditions.getTitle());
    realmSet$content(termsAndConditions.getContent());
    realmSet$createdAt(termsAndConditions.getCreatedAt());
    realmSet$updatedAt(termsAndConditions.getUpdatedAt());
  }

  public String getTitle() {
    return realmGet$title();
  }

  public String getContent() {
    return realmGet$content();
  }

  public String getCreatedAt() {
    return realmGet$createdAt();
  }

  public String getUpdatedAt() {
    return realmGet$updatedAt();
  }

  /**
   * Arguments follow the response constructor's order: title, content, createdAt, updatedAt.
   */
  @Override public TermsAndConditions convert() {
    return new TermsAndConditions(realmGet$title(), realmGet$content(), realmGet$createdAt(),
        realmGet$updatedAt());
  }

  @Override public String toString() {
    return "RealmTermsAndConditions{" +
        "title='" + realmGet$title() + '\'' +
        ", content='" + realmGet$content() + '\'' +
        ", createdAt='" + realmGet$createdAt() + '\'' +
        ", updatedAt='" + realmGet$updatedAt() + '\'' +
        '}';
  }

  /**
   * These accessors read and write the plain fields directly; on an unmanaged instance those
   * fields are the only storage.
   */
  @Override
  public String realmGet$content() {
    return content;
  }

  @Override
  public String realmGet$createdAt() {
    return createdAt;
  }

  @Override
  public String realmGet$title() {
    return title;
  }

  @Override
  public String realmGet$updatedAt() {
    return updatedAt;
  }

  @Override
  public void realmSet$content(String value) {
    content = value;
  }

  @Override
  public void realmSet$createdAt(String value) {
    createdAt = value;
  }

  @Override
  public void realmSet$title(String value) {
    title = value;
  }

  @Override
  public void realmSet$updatedAt(String value) {
    updatedAt = value;
  }
}
