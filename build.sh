#!/bin/sh -e
# Fetch, unpack the AARs, link resources, compile, and launch MainActivity under Robolectric.
npm ci
mvn -q dependency:copy-dependencies -DoutputDirectory=target/lib
cd target
C=../node_modules/@capacitor/android/capacitor/src/main
S="-S $C/res"
for a in lib/*.aar; do
d=${a%.aar}; unzip -qo $a -d $d; mv $d/classes.jar $d.jar; mkdir -p $d/res
S="$S -S $d/res"; P=$P:`grep -o 'package="[^"]*' $d/AndroidManifest.xml | cut -c10-`
done
sed -i 's/<id /<item type="id" /' lib/*/res/values/values.xml
mkdir -p gen
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -I lib/android-all-*.jar $S -A ../src/main/assets -A $C/assets -F app.apk -J gen --custom-package com.getcapacitor.android --extra-packages ${P#:}
javac -nowarn -d classes -cp 'lib/*' `find ../src/*/java gen $C/java -name *.java`
java -cp 'classes:../src/test/resources:lib/*' org.junit.runner.JUnitCore ir.priralia.trader.MainActivityTest
