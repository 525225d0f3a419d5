#!/usr/bin/env bash
# Unpacks the AARs' classes and links all resources into target/app.apk.
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
capacitor=../node_modules/@capacitor/android/capacitor/src/main
rm -rf r && mkdir -p classes r
args=(-S ../src/main/res -S $capacitor/res -A $capacitor/assets) packages=com.getcapacitor.android
[ ! -d ../src/main/assets ] || args+=(-A ../src/main/assets)
for aar in dependency/*.aar; do
    dir=${aar%.aar}
    unzip -qo $aar -d $dir
    unzip -qo $dir/classes.jar -d classes
    [ -d $dir/res ] || continue
    # aapt v1 knows neither <id name=...> nor android:lStar.
    find $dir/res -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/; /android:lStar/d' {} +
    args+=(-S $dir/res) packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $dir/AndroidManifest.xml)
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages $packages -J r -F app.apk
rm r/cm/sape/app/R.java # the committed R.java is the app's
