#!/bin/sh
# Builds the app and runs its test.
set -e
npm ci
mkdir -p build/classes/com/android/tools
cd build
m=../src/main c=../node_modules/@capacitor/android/capacitor/src/main
{
echo '<project><modelVersion>4.0.0</modelVersion><groupId>app</groupId><artifactId>app</artifactId><version>1</version><dependencies>'
printf '<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>' \
  androidx.appcompat appcompat 1.4.2 aar \
  androidx.coordinatorlayout coordinatorlayout 1.2.0 aar \
  androidx.webkit webkit 1.12.1 aar \
  org.apache.cordova framework 10.1.1 aar \
  org.robolectric robolectric 4.18.1 jar \
  org.robolectric android-all 14-robolectric-10818077 jar \
  junit junit 4.13.2 jar
echo '</dependencies></project>'
} > pom.xml
mvn -q dependency:copy-dependencies -DoutputDirectory=lib
for f in lib/*.aar; do
  unzip -qo $f -d ${f%.aar}
  cp ${f%.aar}/classes.jar ${f%.aar}.jar
done
sed -i 's/<id name=/<item type="id" name=/' lib/*/res/values/values.xml
aapt package -f -m --auto-add-overlay -J classes -M $m/AndroidManifest.xml -S $m/res -S $c/res $(printf ' -S %s' lib/*/res) \
  -I lib/android-all-*.jar -A $m/assets -A $c/assets -F app.apk --custom-package com.getcapacitor.android \
  --extra-packages $(grep -ho 'package="[^"]*' lib/*/AndroidManifest.xml | cut -c10- | paste -sd:)
javac -d classes -cp "lib/*" $(find ../src $c/java classes -name '*.java')
echo sdk=35 > classes/robolectric.properties
echo android_resource_apk=$PWD/app.apk > classes/com/android/tools/test_config.properties
java -cp "classes:lib/*" org.junit.runner.JUnitCore shop.avous.app.MainActivityTest
