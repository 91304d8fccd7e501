# Unpacks the support library's AARs; aapt makes R and the resource package r.ap_.
cd target && mkdir -p classes gen || exit 1
for a in dependency/*.aar; do
  d=${a%.aar}; mkdir -p $d && (cd $d && jar xf ../../$a && cd ../../classes && jar xf ../$d/classes.jar) || exit 1
done
aapt p -fm -J gen -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf ' -S %s' dependency/*/res) \
  -I /usr/share/android-framework-res/framework-res.apk --auto-add-overlay -F r.ap_ \
  --extra-packages $(grep -ho 'package="[^"]*' dependency/*/AndroidManifest.xml | cut -c10- | paste -sd:) &&
javac -d classes $(find gen -name R.java)
